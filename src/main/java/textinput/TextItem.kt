/*
 * Parcelable state of a text field row: its text, required-field error flag and length limit.
 */
package textinput

import android.os.Parcelable
import app.list.adapter.ListItem
import kotlinx.parcelize.Parcelize

@Parcelize
data class TextItem(
  override val id: Long,
  val text: String,
  val errorRequiredField: Boolean,
  val maxLength: Int
) : ListItem, Parcelable
