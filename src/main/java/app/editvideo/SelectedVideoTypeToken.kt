/*
 * Gson type token describing a single EditVideoItem for typed parsing.
 */
package app.editvideo

import com.google.gson.reflect.TypeToken
import video.model.EditVideoItem

public class SelectedVideoTypeToken : TypeToken<EditVideoItem>()
