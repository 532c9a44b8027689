/*
 * Wraps one post id. Because this is a plain class, instances compare by identity, not by value.
 */
package com.talrotix.gpark.data.model.post.event

class PostDeleteEvent(val postId:String)
