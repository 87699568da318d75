/*
 * Application subclass whose startup only runs the default onCreate.
 */
package br.com.mimedex.tvmpara.Aplication

import android.app.Application

class CustomAplication : Application(){
    override fun onCreate() {
        super.onCreate()
    }
}
