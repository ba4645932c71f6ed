package ui

/** The state object App hands to CommentCallback; no member is called on it. */
class CommentState
