/*
 * Both properties are var, so one request object can be rewritten and reused for every page.
 */
package paging

/**
 * Cursor-page request: pageId ("" for the first page, then the previous reply's nextPageId) and
 * size are set by the paging source before each load.
 */
interface CommentPagingParams {
    var pageId: String
    var size: Int
}
