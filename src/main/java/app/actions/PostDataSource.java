/*
 * RxJava source that fetches a post and its author and deletes a post. It also fetches one comment
 * page relative to an anchor id with a Placement, and both ids there are nullable Integers.
 */
package app.actions;

import app.model.Detail;
import app.model.Page;
import app.model.Profile;

import io.reactivex.rxjava3.core.Observable;

public interface PostDataSource {
   Observable<Profile> fetchAuthor(int id);

   Observable<Page> fetchCommentPage(Integer postId, Integer anchorId, Placement placement);

   Observable<Detail> fetchPost(int id);

   Observable<Detail> deletePost(int id);
}
