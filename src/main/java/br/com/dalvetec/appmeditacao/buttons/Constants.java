/*
 * Empty class with no members in the buttons package.
 */
package br.com.dalvetec.appmeditacao.buttons;

public class Constants {

}
