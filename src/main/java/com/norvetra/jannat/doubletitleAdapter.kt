/*
 * Adapter for rows with two lines of text. The row count comes from title, and each row shows
 * title and titleb at the same index. So titleb needs at least as many entries as title, or
 * getView throws ArrayIndexOutOfBoundsException.
 */
package com.norvetra.jannat

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView

class doubletitleAdapter(
    private val context: Activity,
    private val title: Array<String>,
    private val titleb: Array<String>
) : ArrayAdapter<String>(context, R.layout.doubletitlevie, title) {
    override fun getView(
        position: Int,
        view: View?,
        parent: ViewGroup
    ): View {
        val inflater = context.layoutInflater
        // Inflates a new row on every call and ignores the recycled view. With a null root,
        // attachToRoot has no effect and the layout's own root view is returned.
        val rowView = inflater.inflate(R.layout.doubletitlevie, null, true)
        val firstv = rowView.findViewById<TextView>(R.id.firsttxt)
        val secondv = rowView.findViewById<TextView>(R.id.secondtxt)
        firstv.text = title[position]
        secondv.text = titleb[position]
        return rowView
    }
}
