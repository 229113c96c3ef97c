/*
 * Defines the app's navigation destinations as one sealed set of serializable objects and classes,
 * so each destination and its constructor arguments can be encoded as a route.
 */
package com.mivono.han.ui.navigation

import kotlinx.serialization.Serializable

sealed interface Route {
    @Serializable data object ArticleList : Route
    /**
     * Omitting id yields -1L, the same default that VolumeEditor, AuthorEditor and AuthorPicker
     * use.
     */
    @Serializable data class ArticleEditor(val id: Long = -1L) : Route
    @Serializable data class ArticleView(val id: Long) : Route
    @Serializable data object ArticlePicker : Route
    /**
     * titleMode is false unless the caller sets it.
     */
    @Serializable data class CharacterViewer(val articleId: Long, val index: Int, val titleMode: Boolean = false) : Route
    @Serializable data class VolumeDetail(val id: Long) : Route
    @Serializable data object VolumeList : Route
    @Serializable data class VolumeEditor(val id: Long = -1L) : Route
    @Serializable data class CopybookGeneration(val articleId: Long, val display: String) : Route
    @Serializable data class AuthorEditor(val id: Long = -1L) : Route
    @Serializable data class AuthorPicker(val selectedId: Long = -1L) : Route
    @Serializable data object AuthorList : Route
    @Serializable data object FontPicker : Route
    @Serializable data object Settings : Route
    @Serializable data object ChooseContents : Route
}
