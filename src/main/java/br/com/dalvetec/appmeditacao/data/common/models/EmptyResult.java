/*
 * A class with no members, used as a value that carries no data.
 */
package br.com.dalvetec.appmeditacao.data.common.models;

public class EmptyResult {
}
