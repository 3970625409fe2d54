package animation

/** The book lists' item animator, under the name the bookshelf screen imports it by. */
typealias BookshelfItemAnimator = animators.BookshelfItemAnimator
