/*
 * Robolectric tests of the winners' posts: the list, a post's detail, its photo gallery and the
 * screen for posting a win with photos. Photos come from a MediaStore answered by the Album
 * provider, which album fills with ten JPEGs in DCIM/Camera. The picked paths and the compression
 * count live in Bimp's static fields, so noPickedPhotos resets them before every test. Screens are
 * chained as the app chains them: each next screen is built from the intent the previous one
 * started, and results are fed back up with receiveResult. pickFromAlbum stores the album screen
 * and its intent in fields that finishPick uses later, so it must run first.
 */
package com.symevik.juhui.activity;

import static com.symevik.juhui.AppHost.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Parcel;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.symevik.juhui.AppHost;
import com.symevik.juhui.AppTest;
import com.symevik.juhui.R;
import com.symevik.juhui.Waits;
import com.symevik.juhui.beans.ShowItemBean;

import customviews.Bimp;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;

import javax.imageio.ImageIO;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Winners' posts: the list, a post, its photos full screen, and posting my win with photos, against the stand-in server. */
public class WinnersPostsTest extends AppTest {

	/**
	 * Bimp's lists and counter are static and survive from one test to the next; without this
	 * reset, a count such as compressedCount reaching 9 would include photos picked by an earlier
	 * test.
	 */
	@Before
	public void noPickedPhotos() {
		Bimp.paths.clear();
		Bimp.bitmaps.clear();
		Bimp.compressedCount = 0;
	}

	@Test
	public void listShowsThePostsAndOpensOne() {
		ShowLuckyListActivity list = list();
		// The post of prize 1003 is looked up by its prize, not assumed to sit at a fixed index.
		int i = seededPost(list);
		View row = list.adapter.getView(i, null, list.listView);
		assertEquals("电影票", text(row, R.id.tv_user_words));
		assertEquals("幸运星", text(row, R.id.tv_theluckyer));
		assertTrue(text(row, R.id.tv_prints).endsWith("第一次中奖，周末去看电影啦！"));

		// List positions run one ahead of item indexes because one row comes before the data, so
		// item i is clicked at position i plus one.
		list.listView.performItemClick(null, i + 1, i + 1);
		Intent open = shadowOf(list).getNextStartedActivity();
		assertEquals(ShowDetailActivity.class.getName(), open.getComponent().getClassName());
		assertEquals("第一次中奖，周末去看电影啦！", open.getStringExtra("des"));
		assertEquals(2, open.getStringArrayExtra("pics").length);
		assertEquals("电影票", open.getStringExtra("prizeName"));
		assertEquals("幸运星", open.getStringExtra("luckerName"));
		assertEquals("2", open.getStringExtra("issume"));
		assertEquals("13800000001", open.getStringExtra("user_phone"));
	}

	@Test
	public void aRefusedRefreshEndsThePull() {
		AppHost.logIn(AppHost.PHONE, AppHost.PASSWORD);
		ShowLuckyListActivity list = list();
		// logging in again elsewhere makes the list's key stale: the server refuses the page
		AppHost.logIn(AppHost.PHONE, AppHost.PASSWORD);
		View header = LuckyDrawTest.pullDown(list.listView);
		Waits.until(() -> header.getVisibility() == View.GONE);
		// The refused page ends the pull by hiding the header, and the items already loaded stay
		// in place.
		assertFalse(list.items.isEmpty());
	}

	@Test
	public void detailShowsThePostAndOpensItsPhotos() {
		ShowLuckyListActivity list = list();
		Intent open = openSeededPost(list);
		ShowDetailActivity detail = Robolectric.buildActivity(ShowDetailActivity.class, open).setup().get();
		assertTrue(text(detail, R.id.tv_describe).endsWith("第一次中奖，周末去看电影啦！"));
		assertEquals(2, ((LinearLayout) detail.findViewById(R.id.lay_show_img)).getChildCount());
		assertEquals("电影票", text(detail, R.id.tv_user_words));
		assertEquals("幸运星", text(detail, R.id.tv_theluckyer));
		// The expected date is the post's luckyTime formatted as yyyy-MM-dd in the default time
		// zone, the same form the detail screen must show.
		assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date(list.items.get(seededPost(list)).getLuckyTime())),
				text(detail, R.id.tv_theluckytimeValue));
		assertEquals("2", text(detail, R.id.tv_thelucky_issumeValue));
		// The phone number is masked: 13800000001 keeps its first three and last four digits with
		// four asterisks between them, giving 138****0001.
		assertEquals("138****0001", text(detail, R.id.tv_user_phoneValue));

		detail.findViewById(R.id.lay_show_img).performClick();
		Intent gallery = shadowOf(detail).getNextStartedActivity();
		assertEquals(GalleryActivity.class.getName(), gallery.getComponent().getClassName());
		// The gallery gets the post's pics in the same order, and a from value of 1 marks it as
		// opened from a post.
		assertEquals(Arrays.asList(open.getStringArrayExtra("pics")), gallery.getStringArrayListExtra("images"));
		assertEquals(1, gallery.getIntExtra("from", 0));
	}

	@Test
	public void galleryPagesThroughThePhotosAndATapClosesIt() {
		ShowLuckyListActivity list = list();
		ShowDetailActivity detail = Robolectric.buildActivity(ShowDetailActivity.class, openSeededPost(list)).setup().get();
		detail.findViewById(R.id.lay_show_img).performClick();
		GalleryActivity gallery = Robolectric.buildActivity(GalleryActivity.class,
				shadowOf(detail).getNextStartedActivity()).setup().get();
		assertEquals(2, gallery.galleryPager.getAdapter().getCount());
		gallery.galleryPager.setCurrentItem(1);
		// Opened from a post, the gallery keeps the answer view hidden even on its last page; a
		// tap then closes it.
		assertEquals(View.INVISIBLE, gallery.keyView.getVisibility());
		tap(gallery.galleryPager);
		assertTrue(gallery.isFinishing());

		// Not opened from a post: the last page shows the answer.
		Intent quiz = new Intent(RuntimeEnvironment.getApplication(), GalleryActivity.class)
				.putStringArrayListExtra("images", new ArrayList<String>(Arrays.asList("a", "b")))
				.putExtra("answerKey", "B");
		gallery = Robolectric.buildActivity(GalleryActivity.class, quiz).setup().get();
		gallery.galleryPager.setCurrentItem(1);
		// Page 1 is the last of the two pages, where the answerKey extra is shown.
		assertEquals(View.VISIBLE, gallery.keyView.getVisibility());
		assertEquals("正确答案为：B", gallery.keyView.getText().toString());
	}

	@Test
	public void winnerPostsACommentWithAlbumPhotosAndTheListShowsIt() throws IOException {
		AppHost.logIn(AppHost.PHONE, AppHost.PASSWORD);
		album();
		final ShowActionActivity post = showAction("1004");
		((EditText) post.findViewById(R.id.et_your_comments)).setText("杯子很保温，谢谢！");
		ImageGridActivity grid = pickFromAlbum(post);
		pick(grid, 0);
		pick(grid, 2);
		finishPick(post, grid);
		final GridView photos = (GridView) post.findViewById(R.id.gridView);
		// Two photos were picked, yet the grid holds three cells: the photos at 0 and 1, then the
		// add cell after them. The gate waits until both photos are in the grid.
		Waits.until(() -> photos.getCount() == 3);

		photos.performItemClick(null, 1, 1);
		// Tapping cell 1 opens PhotoActivity for a result with the zero-based ID 1, which the
		// pager shows one-based as 2/2; moving to page 0 then gives 1/2.
		Intent show = shadowOf(post).getNextStartedActivityForResult().intent;
		assertEquals(1, show.getIntExtra("ID", 0));
		PhotoActivity pager = Robolectric.buildActivity(PhotoActivity.class, show).setup().get();
		assertEquals("2/2", pager.indexText.getText().toString());
		((ViewPager) pager.findViewById(R.id.viewpager)).setCurrentItem(0);
		assertEquals("1/2", pager.indexText.getText().toString());

		post.findViewById(R.id.tv_send).performClick();
		Waits.until(() -> post.isFinishing());
		assertEquals("上传成功", ShadowToast.getTextOfLatestToast());
		// After a successful upload, the screen returns RESULT_OK and clears the picked paths, so
		// the next post starts with none.
		assertEquals(Activity.RESULT_OK, shadowOf(post).getResultCode());
		assertTrue(Bimp.paths.isEmpty());

		ShowLuckyListActivity list = list();
		// A newly built list has this post first, with the prize of 1004, the comment and both
		// photos.
		ShowItemBean mine = list.items.get(0);
		assertEquals("保温杯", mine.getPrizeName());
		assertEquals("杯子很保温，谢谢！", mine.getShowLuckyDescription());
		assertEquals("13800000000", mine.getUserTelephone());
		assertEquals(2, mine.getImgs().length);
	}

	@Test
	public void postNeedsACommentAndAPhotoAndOnlyTheWinnerMayPost() throws IOException {
		AppHost.logIn(AppHost.PHONE, AppHost.PASSWORD);
		album();
		final ShowActionActivity post = showAction("1003");
		((EditText) post.findViewById(R.id.et_your_comments)).setText("我也中了");
		// The post has a comment but no photo, so the photo check refuses it first.
		post.findViewById(R.id.tv_send).performClick();
		assertEquals("请上传至少一张图片", ShadowToast.getTextOfLatestToast());

		// The camera comes back without its photo file: the path is dropped, and the post still has no photo.
		((GridView) post.findViewById(R.id.gridView)).performItemClick(null, 0, 0);
		// The camera option starts the camera for a result and sets post.photoPath, the file the
		// photo is expected in; deleting that file makes the result arrive without a photo.
		ShadowDialog.getLatestDialog().findViewById(R.id.tv_camera).performClick();
		new File(post.photoPath).delete();
		shadowOf(post).receiveResult(shadowOf(post).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent());
		Waits.until(() -> Bimp.paths.isEmpty());
		assertEquals(0, Bimp.compressedCount);

		// A photo from the camera, but no comment.
		((GridView) post.findViewById(R.id.gridView)).performItemClick(null, 0, 0);
		ShadowDialog.getLatestDialog().findViewById(R.id.tv_camera).performClick();
		Intent camera = shadowOf(post).getNextStartedActivityForResult().intent;
		// This time a real 64 by 48 JPEG is written at photoPath before the result comes back, so
		// the photo is compressed and counted once.
		image(new File(post.photoPath));
		shadowOf(post).receiveResult(camera, Activity.RESULT_OK, new Intent());
		Waits.until(() -> Bimp.compressedCount == 1);
		((EditText) post.findViewById(R.id.et_your_comments)).setText(" ");
		// A comment made of a single space counts as no comment.
		post.findViewById(R.id.tv_send).performClick();
		assertEquals("请留下点语录吧", ShadowToast.getTextOfLatestToast());

		// Prize 1003 was won by another user: the server refuses.
		((EditText) post.findViewById(R.id.et_your_comments)).setText("我也中了");
		post.findViewById(R.id.tv_send).performClick();
		// The server refuses the post; the screen shows the failure toast and stays open for
		// another try.
		Waits.until(() -> "上传失败".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(post.isFinishing());
	}

	@Test
	public void albumPicksAtMostNinePhotos() throws IOException {
		album();
		ShowActionActivity post = showAction("1004");
		ImageGridActivity grid = pickFromAlbum(post);
		for (int i = 0; i < 10; i++) {
			pick(grid, i);
		}
		// Ten taps are made, but the tenth is refused with the nine-photo limit toast, so nine
		// paths are kept and nine photos compressed.
		Waits.until(() -> "最多选择9张图片".equals(ShadowToast.getTextOfLatestToast()));
		finishPick(post, grid);
		Waits.until(() -> Bimp.compressedCount == 9);
		assertEquals(9, Bimp.paths.size());
	}

	// ---- the host's part: the phone's photo album, as MediaStore answers it

	/** A MediaStore with the images of one album folder, without thumbnails. */
	public static class Album extends ContentProvider {
		/**
		 * Set by album before the provider is created; query lists the files of this folder.
		 */
		static File folder;

		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			// The cursor has the requested columns only, and RowBuilder.add skips any named column
			// not among them. A URI other than the images table, such as a thumbnail query, gets
			// an empty cursor.
			MatrixCursor cursor = new MatrixCursor(projection);
			if (!uri.equals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI)) {
				return cursor;
			}
			File[] files = folder.listFiles();
			// Sorting makes the IDs follow the file names: IMG_0.jpg gets _ID 1 and IMG_9.jpg gets
			// _ID 10.
			Arrays.sort(files);
			for (int i = 0; i < files.length; i++) {
				MatrixCursor.RowBuilder row = cursor.newRow();
				row.add(MediaStore.Images.Media._ID, i + 1);
				row.add(MediaStore.Images.Media.DATA, files[i].getPath());
				row.add(MediaStore.Images.Media.BUCKET_DISPLAY_NAME, folder.getName());
			}
			return cursor;
		}

		/** The camera's file is scanned into the store. */
		@Override
		public Bundle call(String method, String arg, Bundle extras) {
			// Whatever the method, the answer is the images URI with ID 0, which is an ID query
			// never lists, since its IDs start at 1.
			Bundle out = new Bundle();
			out.putParcelable(Intent.EXTRA_STREAM, Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "0"));
			return out;
		}

		/**
		 * Nothing is stored: getType and insert give null, and delete and update report 0 rows.
		 */
		@Override
		public String getType(Uri uri) {
			return null;
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	/** Puts ten photos in the album Camera on the test's storage. */
	private static void album() throws IOException {
		// Ten photos go in one folder, so the album screen shows a single folder named Camera that
		// holds 10.
		Album.folder = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera");
		for (int i = 0; i < 10; i++) {
			image(new File(Album.folder, "IMG_" + i + ".jpg"));
		}
		// Registering under MediaStore.AUTHORITY makes the app's MediaStore queries reach Album.
		Robolectric.buildContentProvider(Album.class).create(MediaStore.AUTHORITY);
	}

	private static void image(File file) throws IOException {
		file.getParentFile().mkdirs();
		// A blank image written with ImageIO is a real file the app can decode; JPEG has no alpha
		// channel, hence TYPE_INT_RGB.
		ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "jpg", file);
	}

	// ---- screens

	private static ShowLuckyListActivity list() {
		// The items come from the server after setup, so callers get the list only once the first
		// page is in.
		final ShowLuckyListActivity list = Robolectric.buildActivity(ShowLuckyListActivity.class).setup().get();
		Waits.until(() -> !list.items.isEmpty());
		return list;
	}

	private static int seededPost(ShowLuckyListActivity list) {
		for (int i = 0; i < list.items.size(); i++) {
			if (list.items.get(i).getPrizeId() == 1003) {
				return i;
			}
		}
		// Failing with an AssertionError makes a missing seeded post fail the test here, instead
		// of giving a wrong index later.
		throw new AssertionError("no post of prize 1003");
	}

	private static Intent openSeededPost(ShowLuckyListActivity list) {
		int i = seededPost(list);
		list.listView.performItemClick(null, i + 1, i + 1);
		return shadowOf(list).getNextStartedActivity();
	}

	private static ShowActionActivity showAction(String prizeId) {
		// PrizeId is passed as a String.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShowActionActivity.class)
				.putExtra("PrizeId", prizeId);
		return Robolectric.buildActivity(ShowActionActivity.class, intent).setup().get();
	}

	/** The album screen the post screen opened, and the intent that opened it. */
	private GetPicActivity albums;
	private Intent albumsIntent;

	/** Taps "+", picks the album in the photo dialog and opens the album's only folder. */
	private ImageGridActivity pickFromAlbum(ShowActionActivity post) {
		((GridView) post.findViewById(R.id.gridView)).performItemClick(null, 0, 0);
		ShadowDialog.getLatestDialog().findViewById(R.id.tv_pick).performClick();
		albumsIntent = shadowOf(post).getNextStartedActivityForResult().intent;
		albums = Robolectric.buildActivity(GetPicActivity.class, albumsIntent).setup().get();
		// The album screen lists one folder. Its cover loads later, so the test waits for a
		// drawable before opening the folder.
		assertEquals(1, albums.gridView.getCount());
		View folder = albums.gridView.getAdapter().getView(0, null, albums.gridView);
		assertEquals("Camera", text(folder, R.id.name));
		assertEquals("10", text(folder, R.id.count));
		final ImageView cover = (ImageView) folder.findViewById(R.id.image);
		Waits.until(() -> cover.getDrawable() != null);
		albums.gridView.performItemClick(null, 0, 0);
		// The system hands the next screen a copy of the intent's extras.
		Parcel copy = Parcel.obtain();
		// A round trip through a Parcel gives ImageGridActivity its own copies of the extras, so
		// changes it makes to them do not reach the objects GetPicActivity holds.
		shadowOf(albums).getNextStartedActivityForResult().intent.writeToParcel(copy, 0);
		copy.setDataPosition(0);
		return Robolectric.buildActivity(ImageGridActivity.class, Intent.CREATOR.createFromParcel(copy)).setup().get();
	}

	private static void pick(ImageGridActivity grid, int i) {
		// Each call builds a new row for position i and clicks its image view, which is where
		// picking happens.
		grid.imageAdapter.getView(i, null, grid.gridView).findViewById(R.id.image).performClick();
	}

	/** Confirms the pick and hands the results back up to the post screen. */
	private void finishPick(ShowActionActivity post, ImageGridActivity grid) {
		// Results go up one screen at a time. The grid's result reaches the album screen, which
		// then finishes with its own result, and only that result reaches the post screen.
		// Swapping the two receiveResult calls would pass on the album screen's result before it
		// had one.
		grid.doneButton.performClick();
		shadowOf(albums).receiveResult(grid.getIntent(), shadowOf(grid).getResultCode(), shadowOf(grid).getResultIntent());
		assertTrue(albums.isFinishing());
		shadowOf(post).receiveResult(albumsIntent, shadowOf(albums).getResultCode(), shadowOf(albums).getResultIntent());
	}

	private static void tap(View view) {
		// A down at (100, 100) followed by an up 50 ms later and only 5 pixels away makes a tap,
		// not a drag, for the pager.
		long now = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 100, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 105, 100, 0));
	}
}
