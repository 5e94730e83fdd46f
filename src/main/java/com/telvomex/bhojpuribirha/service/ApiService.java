/*
 * Retrofit interface describing the backend's GET endpoints, each returning a Call that the caller
 * must execute or enqueue before anything is sent. Every path carries a fixed dbname query
 * parameter taken from Util.DB_NAME, and the method parameters are appended after it as further
 * query parameters. List endpoints page with an int offset, and user-scoped endpoints take the
 * user id as a string.
 */
package com.telvomex.bhojpuribirha.service;

import com.telvomex.bhojpuribirha.model.Category;
import com.telvomex.bhojpuribirha.model.Comment;
import com.telvomex.bhojpuribirha.model.Favourite;
import com.telvomex.bhojpuribirha.model.Video;
import com.telvomex.bhojpuribirha.util.Util;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ApiService {

    /**
     * Interface fields are implicitly static final, and Util.DB_NAME is a string literal, so this
     * is a compile-time constant that annotation values can use; changing Util.DB_NAME changes
     * every path below.
     */
    String name = Util.DB_NAME;

    @GET("getLatestVideos.php?dbname=" + name)
    Call<ArrayList<Video>> getLatestVideos(@Query("offset") int offset,
                                           @Query("filter") String filter);

    @GET("getTrendingVideos.php?dbname=" + name)
    Call<ArrayList<Video>> getTrendingVideos(@Query("offset") int offset,
                                             @Query("filter") String filter);

    @GET("getHomeVideos.php?dbname=" + name)
    Call<ArrayList<Video>> getHomeVideos(@Query("userid") String userid, @Query("offset") int offset,
                                         @Query("filter") String filter);

    /**
     * Unlike the paged list endpoints above, this one takes a package query parameter in place of
     * filter.
     */
    @GET("getHistoryVideos2.php?dbname=" + name)
    Call<ArrayList<Video>> getHistoryVideos(@Query("userid") String userid, @Query("offset") int offset,
                                            @Query("package") String packageName);

    @GET("getHomeVideosByCategoryId.php?dbname=" + name)
    Call<ArrayList<Video>> getHomeVideosByCategoryId(@Query("offset") int offset,
                                                     @Query("categoryid") int categoryid,
                                                     @Query("filter") String filter);

    @GET("getHomeVideosBySubCategoryId.php?dbname=" + name)
    Call<ArrayList<Video>> getHomeVideosBySubCategoryId(@Query("offset") int offset,
                                                        @Query("subcategoryid") int subCategoryid,
                                                        @Query("filter") String filter);

    @GET("getHDVideos.php?dbname=" + name)
    Call<ArrayList<Video>> getHDVideos(@Query("offset") int offset);

    /**
     * A Call<String> result is the raw response body as text, which needs a Retrofit converter
     * able to produce String; this holds for every Call<String> endpoint here.
     */
    @GET("updateOnServerThatUserMadeAdFree.php?dbname=" + name)
    Call<String> updateOnServerThatUserMadeAdFree(@Query("userid") String userId);

    /**
     * The response is parsed into one Favourite object, the same type that setFavouriteVideo
     * returns, not into a list of Video.
     */
    @GET("getSuggestedVideos2.php?dbname=" + name)
    Call<Favourite> getSuggestedVideos(@Query("userid") String userId,
                                        @Query("videoid") String videoId,
                                        @Query("categoryid") int categoryId,
                                        @Query("package") String packageName);

    /**
     * The comment text travels as a query parameter, so Retrofit URL-encodes it, and long comments
     * lengthen the request URL.
     */
    @GET("addComment.php?dbname=" + name)
    Call<String> addComment(@Query("userid") String userId,
                            @Query("comment") String comment,
                            @Query("videoid") String videoId);

    @GET("getComments.php?dbname=" + name)
    Call<ArrayList<Comment>> getComments(@Query("userid") String userId,
                                         @Query("videoid") String videoId);

    /**
     * This is the only endpoint that sends no parameter beyond dbname.
     */
    @GET("getCategories.php?dbname=" + name)
    Call<ArrayList<Category>> getCategories();

    @GET("getUserId.php?dbname=" + name)
    Call<String> getUserId(@Query("deviceid") String deviceid);

    @GET("saveDeletedVideo.php?dbname=" + name)
    Call<String> saveDeletedVideo(@Query("ytcode") String ytCode);

    @GET("setFavouriteVideo2.php?dbname=" + name)
    Call<Favourite> setFavouriteVideo(@Query("userid") String userId,
                                      @Query("videoid") String videoId,
                                      @Query("package") String packageName);

    @GET("getFavouriteVideos2.php?dbname=" + name)
    Call<ArrayList<Video>> getFavouriteVideos(@Query("userid") String userId,
                                              @Query("package") String packageName);

    /**
     * Search pages by offset like the list endpoints but takes no filter.
     */
    @GET("getSearchVideos.php?dbname=" + name)
    Call<ArrayList<Video>> getSearchVideos(@Query("userid") String userId,
                                           @Query("keyword") String keyword,
                                           @Query("offset") int offset);

    /**
     * This endpoint returns a single Video rather than a list.
     */
    @GET("getNotificationVideo.php?dbname=" + name)
    Call<Video> getNotificationVideo(@Query("userid") String userid);

    @GET("saveReview.php?dbname=" + name)
    Call<String> saveReview(@Query("userid") String userId,
                            @Query("review") String review);
}
