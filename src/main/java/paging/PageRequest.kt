/*
 * Both properties are var, so one request object is rewritten for each numbered page.
 */
package paging

/**
 * Numbered-page request: page (first page 1) and size are set by the paging source before each load.
 */
interface PageRequest {
    var page: Int
    var size: Int
}
