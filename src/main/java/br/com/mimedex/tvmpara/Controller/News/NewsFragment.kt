/*
 * Creates the news tab's view by inflating fragment_news and loading Configuration.site into its
 * WebView, with link navigation kept inside that view.
 */
package br.com.mimedex.tvmpara.Controller.News

import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient

import br.com.mimedex.tvmpara.Controller.Configuration.Configuration
import br.com.mimedex.tvmpara.R

/**
 * The news tab: shows the station's site, Configuration.site.
 */
class NewsFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_news, container, false)

        val webView = view.findViewById<WebView>(R.id.webView)
        // With a client, links the site opens load in this view rather than in the browser.
        webView.webViewClient = WebViewClient()
        // The load starts asynchronously and is issued on every onCreateView, so a rebuilt view
        // fetches the page again.
        webView.loadUrl(Configuration.site)
        return view
    }
}
