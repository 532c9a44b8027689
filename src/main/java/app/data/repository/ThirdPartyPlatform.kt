package app.data.repository

/** The third-party accounts a user can sign in with or bind (LoginWay.toLoginFromType). */
enum class ThirdPartyPlatform {
    FaceBook, Google
}
