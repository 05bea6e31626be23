/*
 * Makes every RecyclerView holder also a row view that presenters can bind.
 */
package app.list.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class BaseViewHolder(view: View) : RecyclerView.ViewHolder(view), ItemView
