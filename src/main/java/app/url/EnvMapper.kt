/*
 * Maps each stored environment to its ApiResponse value, with TEST mapping to NotWork.
 */
package app.url

import app.ids.AppDataStore

fun toEnvironment(environment: AppDataStore.Environment): ApiResponse {
    return when (environment) {
        AppDataStore.Environment.PRE -> ApiResponse.PRE
        AppDataStore.Environment.ONLINE -> ApiResponse.ONLINE
        AppDataStore.Environment.TEST -> ApiResponse.NotWork
    }
}
