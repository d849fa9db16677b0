/*
 * Adapter for the home grid that shows one title per cell from the mainlistview layout. It takes
 * its count and its text from the same title array.
 */
package com.norvetra.jannat

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView

class mainlistAdapter(
    private val context: Activity,
    private val title: Array<String>
) : ArrayAdapter<String>(context, R.layout.mainlistview, title) {
    override fun getView(
        position: Int,
        view: View?,
        parent: ViewGroup
    ): View {
        val inflater = context.layoutInflater
        // Builds a fresh cell on every call without reusing view, so the text is always set on a
        // new view.
        val rowView = inflater.inflate(R.layout.mainlistview, null, true)
        val txtTitle = rowView.findViewById<TextView>(R.id.mainview)
        txtTitle.text = title[position]
        return rowView
    }
}
