/*
 * Gives Gson the full generic type ArrayList<EditVideoItem>, which a plain class literal loses to
 * erasure.
 */
package app.media.convert

import com.google.gson.reflect.TypeToken

import video.model.EditVideoItem

class ItemListTypeToken : TypeToken<ArrayList<EditVideoItem>>()
