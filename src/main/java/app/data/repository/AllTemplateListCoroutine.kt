/*
 * Requests plot templates from the API service with size set to "all".
 */
package app.data.repository

suspend fun MetaRepository.allTemplateListCoroutine() = apiService().queryPlotTemplates(mapOf("size" to "all"))
