/*
 * Carries the header fields of an SDK request across a Bundle and validates them on arrival. The
 * sender fills the fields and calls toBundle, which writes them together with a checksum computed
 * from version, caller package, app key and session id. The receiver calls fromBundle and then
 * checkArgs, which recomputes that checksum from the fields it read and requires it to match the
 * received one byte for byte. commandType travels along but is not part of the checksum.
 */
package com.talrotix.gpark.data.model.sdk

import android.os.Bundle
import util.SdkBundleReader
import app.util2.Md5KeyHasher
import app.logging.Logger2

class SdkRequestParams() {
    var sdkVersion:Int=0
    var callerPackage:String?=null
    var appKey:String?=null
    var sessionId:String?=null
    var commandType:Int=0
    /**
     * Holds the checksum bytes read by fromBundle; toBundle does not use this field and writes a
     * freshly computed checksum instead.
     */
    var checksum:ByteArray?=null

    companion object {
        const val KEY_REQ_SDK_VERSION = "gpark_req_sdk_version"
        const val KEY_REQ_CALLER_PACKAGE = "gpark_req_caller_package"
        const val KEY_REQ_APP_KEY = "gpark_req_app_key"
        const val KEY_REQ_SESSION_ID="gpark_req_sessionId"
        const val KEY_COMMAND_TYPE="gpark_command_type"
        const val KEY_REQ_CHECK_SUM="gpark_req_checksum"
    }

    /**
     * Joins the fields as GParkReq=version&package&key&session, so 3, "a.b", "k", "s" gives
     * GParkReq=3&a.b&k&s, and a null field is appended as the text null. The joined string is
     * hashed with Md5KeyHasher.md5Hex, and the result is returned as ISO-8859-1 bytes, or as null
     * when the hash is null.
     */
    private fun checksum(sdkVersion:Int,
                         callerPackage:String?,
                         appKey:String?,
                         sessionId:String?):ByteArray?{
        return StringBuilder().run {
            append("GParkReq=").append(sdkVersion).append("&")
            append(callerPackage).append("&")
            append(appKey).append("&")
            append(sessionId)
            val checksum= Md5KeyHasher.md5Hex(toString())
            checksum?.toByteArray(Charsets.ISO_8859_1)
        }
    }

    /**
     * Compares byte by byte and returns false when either array is null or empty, so a missing
     * checksum never counts as a match.
     */
    private fun compareByteArrayEquals(bs1:ByteArray?,bs2:ByteArray?):Boolean{
        if(bs1==null||bs1.isEmpty()||bs2==null||bs2.isEmpty()||bs1.size!=bs2.size){
            return false
        }
        var i=0
        while(i<bs1.size){
            if(bs1[i]!=bs2[i]){
                return false
            }
            ++i
        }
        return true
    }

    /**
     * Runs its checks in order and stops at the first failure, logging the reason. It requires a
     * positive version, a non-empty package, key and session, and then a matching checksum.
     */
    fun checkArgs():Boolean{
        if(sdkVersion<=0){
            Logger2.instance.e( "sdk version is less than 0")
            return false
        }
        if(callerPackage.isNullOrEmpty()){
            Logger2.instance.e( "calling packageName is null")
            return false
        }
        if(appKey.isNullOrEmpty()){
            Logger2.instance.e( "appKey is null")
            return false
        }
        if(sessionId.isNullOrEmpty()){
            Logger2.instance.e( "sessionId is null")
            return false

        }
        val md5= checksum(sdkVersion,callerPackage,appKey,sessionId)

        if(!compareByteArrayEquals(checksum, md5)){
            Logger2.instance.i( "parameter is invalid")
            return false
        }
        return true
    }

    fun fromBundle(bundle: Bundle?){
        // A null bundle leaves every field at its current value.
        if(bundle!=null){
            // A missing int becomes 0, and checkArgs then rejects a version of 0. A missing key or
            // session becomes an empty string, while a missing caller package stays null.
            sdkVersion=SdkBundleReader.instance.getInt(bundle,KEY_REQ_SDK_VERSION,0)
            callerPackage=SdkBundleReader.instance.getString(bundle, KEY_REQ_CALLER_PACKAGE)
            appKey=SdkBundleReader.instance.getString(bundle, KEY_REQ_APP_KEY)?:""
            sessionId=SdkBundleReader.instance.getString(bundle, KEY_REQ_SESSION_ID)?:""
            commandType=SdkBundleReader.instance.getInt(bundle, KEY_COMMAND_TYPE,0)
            checksum=SdkBundleReader.instance.getByteArray(bundle, KEY_REQ_CHECK_SUM)
            Logger2.instance.i( "receive message----sdkVersion = $sdkVersion, appPackage = $callerPackage, appKey= $appKey, sessionId = $sessionId")
        }
    }

    fun toBundle(bundle:Bundle){
        bundle.putInt(KEY_REQ_SDK_VERSION,sdkVersion)
        bundle.putString(KEY_REQ_CALLER_PACKAGE,callerPackage)
        bundle.putString(KEY_REQ_APP_KEY,appKey)
        bundle.putString(KEY_REQ_SESSION_ID,sessionId)
        bundle.putInt(KEY_COMMAND_TYPE,commandType)
        bundle.putByteArray(KEY_REQ_CHECK_SUM,checksum(sdkVersion,callerPackage,appKey,sessionId))
        Logger2.instance.i( "send messsage----sdkVersion = $sdkVersion, appPackage = $callerPackage, appKey= $appKey, sessionId = $sessionId")
    }
}
