/*
 * Keeps the app's settings as compile-time constants in one companion object: stream address,
 * colours, share text and contact entries. MainActivity parses primaryColor with Color.parseColor,
 * so it must stay a valid colour string. ContactsFragment turns eight of the contact constants
 * into tiles and skips any left empty.
 */
package br.com.mimedex.tvmpara.Controller.Configuration

class Configuration {
    companion object {
        /* Stream */
        const val urlStream ="https://stream.example:1443/live/_definst_/live/playlist.m3u8"

        /* colors */
        const val primaryColor = "#ED2E49"
        const val secondaryColor = "#ffffff"

        /* Itunes Identification */
        const val itunesCode = ""

        /* Share text */
        const val shareText = "Baixe agora o nosso aplicativo e assista a nossa programação 24hrs gratuitamente no playstore"

        /* Contacts */
        const val instagram = "https://www.instagram.com/example_page/"
        const val facebook = "https://www.facebook.com/example.page"
        const val twitter = "https://twitter.com/example_page/photo"
        const val whatsapp = ""
        const val youtube = ""
        const val email = ""
        const val endereco = ""
        const val telefone = ""
        const val site = "http://www.station.example"
    }
}
