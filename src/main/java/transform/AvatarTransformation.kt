package transform

import com.bumptech.glide.load.resource.bitmap.CircleCrop

/** A player's avatar, cropped to a circle. */
class AvatarTransformation : CircleCrop()
