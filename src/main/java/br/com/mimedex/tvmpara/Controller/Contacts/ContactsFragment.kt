/*
 * Shows the station's contact channels as a three-column grid and opens a matching app or page
 * when one is tapped. On each onStart it rebuilds the list from Configuration, wraps it in a
 * ContactsAdapter and installs a click callback that branches on the contact's key. The key
 * strings used when building contacts must match those tested in the callback, or a tap falls
 * through to the generic URL branch.
 */
package br.com.mimedex.tvmpara.Controller.Contacts

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import br.com.mimedex.tvmpara.Adapter.ContactsAdapter
import br.com.mimedex.tvmpara.Controller.Configuration.Configuration
import br.com.mimedex.tvmpara.Model.Contact
import br.com.mimedex.tvmpara.R

import java.util.ArrayList

/**
 * A simple [Fragment] subclass.
 *
 */
class ContactsFragment : Fragment() {
    companion object{
        fun newInstance() = ContactsFragment()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_contacts, container, false)
    }

    override fun onStart() {
        super.onStart()

        // Rebuilt each time the fragment starts, so a fresh adapter replaces the old one. The
        // order of the checks sets the tile order, and an empty constant gives no tile.
        var contacts : ArrayList<Contact> = ArrayList()

        if (Configuration.instagram != "")
            contacts.add(Contact("Instagram", Configuration.instagram))
        if (Configuration.facebook != "")
            contacts.add(Contact("Facebook", Configuration.facebook))
        if (Configuration.twitter != "")
            contacts.add(Contact("Twitter", Configuration.twitter))
        if (Configuration.whatsapp != "")
            contacts.add(Contact("Whatsapp", Configuration.whatsapp))
        if (Configuration.youtube != "")
            contacts.add(Contact("YouTube", Configuration.youtube))
        if (Configuration.email != "")
            contacts.add(Contact("E-mail", Configuration.email))
        if (Configuration.endereco != "")
            contacts.add(Contact("Endereço", Configuration.endereco))
        if (Configuration.telefone != "")
            contacts.add(Contact("Telefone", Configuration.telefone))

        val layoutManager = GridLayoutManager(context, 3)
        // onStart runs after onCreateView, so view is already inflated here; tiles fill three per
        // row, so eight contacts make three rows.
        view!!.findViewById<RecyclerView>(R.id.recyclerView).layoutManager = layoutManager

        val contactsAdapter = ContactsAdapter(contacts, context!!)
        view!!.findViewById<RecyclerView>(R.id.recyclerView).adapter = contactsAdapter

        // Rows read this callback when they are bound, not when the adapter is created, so setting
        // it after the adapter is attached still reaches them.
        contactsAdapter.clickItem { param ->
            val intent: Intent
            // The address text is appended to a map search URL and opened with ACTION_VIEW.
            if (param.key == "Endereço"){
                intent = Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("https://www.google.com/maps/search/"+param.value)
                )
                startActivity(intent)
            }
            else if (param.key == "E-mail") {
                // SENDTO with a mailto URI targets e-mail apps, with the value as recipient.
                intent = Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", param.value, null))
                startActivity(intent)
            }
            else if (param.key == "Telefone") {
                intent = Intent(Intent.ACTION_VIEW, Uri.parse("tel:" + param.value))
                startActivity(intent)
            }
            else if (param.key == "Whatsapp") {
                // The value becomes the phone query parameter of the send link.
                val url = "https://api.whatsapp.com/send?phone=" + param.value
                intent = Intent(Intent.ACTION_VIEW)
                intent.data = Uri.parse(url)
                context!!.startActivity(intent)
            } else {
                // The other keys (Instagram, Facebook, Twitter, YouTube) hold full URLs, opened as
                // they are.
                intent = Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse(param.value)
                )
                startActivity(intent)
            }
        }
    }

}
