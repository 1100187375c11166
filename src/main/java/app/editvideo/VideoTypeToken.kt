/*
 * Gson TypeToken whose captured type is a single EditVideoItem.
 */
package app.editvideo

import com.google.gson.reflect.TypeToken
import video.model.EditVideoItem

public class VideoTypeToken : TypeToken<EditVideoItem>()
