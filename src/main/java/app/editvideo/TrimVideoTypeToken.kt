/*
 * Gson type token for reading or writing one EditVideoItem.
 */
package app.editvideo

import com.google.gson.reflect.TypeToken
import video.model.EditVideoItem

public class TrimVideoTypeToken : TypeToken<EditVideoItem>()
