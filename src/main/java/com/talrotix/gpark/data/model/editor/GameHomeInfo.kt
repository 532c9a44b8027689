package com.talrotix.gpark.data.model.editor

//编辑器视角信息
data class GameHomeInfo(val id:String,
                        val packageName:String?,
                        val ugcGameName:String?,
                        val banner:String?,
                        val loveQuantity:Long = 0,
                        var likeIt:Boolean = false,
                        val gameCode: String?,
)
