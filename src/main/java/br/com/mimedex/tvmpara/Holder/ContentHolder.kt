/*
 * Holds one contacts-grid cell; bindItems fills the cell's label with the contact's key and wires
 * its tap to the supplied callback.
 */
package br.com.mimedex.tvmpara.Holder

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import br.com.mimedex.tvmpara.Model.Contact
import br.com.mimedex.tvmpara.R

/**
 * One cell of the contacts grid, inflated from item_contact.
 */
class ContentHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.item_contact, parent, false)) {

    /**
     * Shows the contact's label and hands the contact to mOnclick on a tap; a null mOnclick does nothing.
     */
    fun bindItems(holder: ContentHolder, contact: Contact, mOnclick: ((Contact) -> Unit)?) {
        holder.itemView.findViewById<TextView>(R.id.label).text = contact.key
        // setOnClickListener replaces any earlier listener, so a recycled cell opens only the
        // contact bound last.
        holder.itemView.setOnClickListener { mOnclick?.invoke(contact) }
    }
}
