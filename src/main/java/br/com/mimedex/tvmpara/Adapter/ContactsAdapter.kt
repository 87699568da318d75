/*
 * Shows Contact items in a RecyclerView: every row is a ContentHolder given its contact and the
 * callback set by clickItem. The callback is read at bind time, so rows bound before clickItem is
 * called get a null callback until they are bound again.
 */
package br.com.mimedex.tvmpara.Adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.ViewGroup

import br.com.mimedex.tvmpara.Holder.ContentHolder
import br.com.mimedex.tvmpara.Model.Contact

import java.util.ArrayList

class ContactsAdapter(val contacts: ArrayList<Contact>, val mContext: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>(){
    var mOnclick : ((Contact) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ContentHolder(parent)
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        when(viewHolder){

            is ContentHolder -> {
                viewHolder.bindItems(viewHolder, contacts[position], mOnclick)
            }
        }
    }

    fun clickItem(mOnclick : ((Contact) -> Unit)){
        this.mOnclick = mOnclick
    }

    override fun getItemCount(): Int = contacts.size
}
