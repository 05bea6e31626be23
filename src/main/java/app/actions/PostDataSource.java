package app.actions;

import Q4.e_2;

import app.posts.Author;
import app.posts.CommentPage;
import app.posts.Post;

/**
 * Request methods returning asynchronous results; the comment page lookup takes nullable post and
 * anchor ids.
 */
public interface PostDataSource {
   e_2<Author> fetchAuthor(int id);

   /**
    * Placement selects comments before, after or on both sides of the anchor.
    */
   e_2<CommentPage> fetchCommentPage(Integer postId, Integer anchorId, Placement placement);

   e_2<Post> fetchPost(int id);
}
