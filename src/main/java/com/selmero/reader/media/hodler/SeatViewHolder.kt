/*
 * Empty row holder that binds no data and only wraps its view.
 */
package com.selmero.reader.media.hodler

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class SeatViewHolder(view: View) : RecyclerView.ViewHolder(view) {


}
