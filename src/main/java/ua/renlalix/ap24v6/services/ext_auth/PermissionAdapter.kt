/*
 * Shows a list of permission strings in a RecyclerView, one ext_auth_permission_item row per
 * entry. onCreateViewHolder inflates a row without attaching it to the parent. onBindViewHolder
 * then writes the string at the row's position into its tvExtAuthPermission text view. The item
 * count reads the list live.
 */
package ua.renlalix.ap24v6.services.ext_auth

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import ua.renlalix.ap24.R

internal class PermissionAdapter(val permissions: ArrayList<String>) :
    RecyclerView.Adapter<ExtAppViewHolder>() {
    override fun getItemCount(): Int {
        return permissions.size
    }

    override fun onBindViewHolder(holder: ExtAppViewHolder, position: Int) {
        holder.itemView.findViewById<TextView>(R.id.tvExtAuthPermission).text =
            permissions[position]
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ExtAppViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.ext_auth_permission_item, parent, false)
        return ExtAppViewHolder(view)
    }
}
