package br.com.mimedex.tvmpara.Model

/**
 * One cell of the contacts grid: key is the label it shows, value what a tap opens.
 */
data class Contact(val key: String, val value: String)
