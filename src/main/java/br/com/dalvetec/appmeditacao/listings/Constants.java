/*
 * Declares an empty class with no fields or methods.
 */
package br.com.dalvetec.appmeditacao.listings;

public class Constants {

}
