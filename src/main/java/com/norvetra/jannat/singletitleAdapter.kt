/*
 * Adapter for single-line rows: each row comes from singletitlevie, and the row count is the size
 * of title.
 */
package com.norvetra.jannat

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView

class singletitleAdapter(
    private val context: Activity,
    private val title: Array<String>
) : ArrayAdapter<String>(context, R.layout.singletitlevie, title) {
    override fun getView(
        position: Int,
        view: View?,
        parent: ViewGroup
    ): View {
        val inflater = context.layoutInflater
        val rowView = inflater.inflate(R.layout.singletitlevie, null, true)
        // The text goes into the view with id secondtxt in singletitlevie, so that layout must
        // contain this id.
        val txtTitle = rowView.findViewById<TextView>(R.id.secondtxt)
        txtTitle.text = title[position]
        return rowView
    }
}
