/*
 * Registers Album as the MediaStore content provider, so the app's album screens read three
 * generated pictures in a single Camera bucket. PhotoHolder.drr is the shared static list of
 * picked paths, and it is cleared before and after each test. One test fills that list to ten
 * entries and checks that picking one more is refused. The other goes from the return form through
 * its own album screens, picks two pictures, and checks that the form shows both after it
 * restarts.
 */
package com.nortator.smartapartment.messages;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.GridView;

import com.nortator.smartapartment.R;
import com.nortator.smartapartment.custom.photo.PhotoHolder;
import com.nortator.smartapartment.ui.me.ImageGridActivity;
import com.nortator.smartapartment.ui.me.ImageGrid_repairActivity;
import com.nortator.smartapartment.ui.me.TestPic_repairActivity;
import com.nortator.smartapartment.ui.me.order.Return_RepairActivity;
import com.nortator.smartapartment.ui.me.TestPicActivity;
import com.nortator.smartapartment.utils.PhotoStorage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Picking photos from the phone's albums for the screens that upload them: the comment's limit, and the return form's own album. */
@RunWith(RobolectricTestRunner.class)
public class PhotoPickTest {

    /** The phone's pictures: one album of three small pictures, real files kept for the whole run (the app's album list is read once). */
    public static class Album extends ContentProvider {
        /**
         * The path depends on the working directory, and i runs from 1, so path(1) is
         * target/album/Camera/1.jpg.
         */
        public static String path(int i) {
            return new File("target/album/Camera/" + i + ".jpg").getAbsolutePath();
        }

        @Override
        public boolean onCreate() {
            // Files already on disk are kept. Picture i is 8*i px wide and 8 px high with its own
            // red value, so the three widths are 8, 16 and 24.
            for (int i = 1; i <= 3; i++) {
                File file = new File(path(i));
                if (!file.isFile()) {
                    Bitmap picture = Bitmap.createBitmap(8 * i, 8, Bitmap.Config.ARGB_8888);
                    picture.eraseColor(Color.rgb(80 * i, 60, 200));
                    PhotoStorage.saveBitmapToFile(picture, file.getPath());
                }
            }
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // The uri, selection, arguments and sort order are ignored, so every query gets the
            // same three rows.
            MatrixCursor cursor = new MatrixCursor(projection);
            for (int i = 1; i <= 3; i++) {
                Object[] row = new Object[projection.length];
                for (int c = 0; c < projection.length; c++) {
                    String column = projection[c];
                    // _ID is the row number as a string, DATA is the file path and BUCKET_ID is
                    // always "1". Every other requested column gets "Camera", so all three
                    // pictures fall in one album.
                    row[c] = column.equals(MediaStore.Images.Media._ID) ? String.valueOf(i)
                            : column.equals(MediaStore.Images.Media.DATA) ? path(i)
                            : column.equals(MediaStore.Images.Media.BUCKET_ID) ? "1" : "Camera";
                }
                cursor.addRow(row);
            }
            return cursor;
        }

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

    @Before
    public void phone() {
        com.nortator.smartapartment.TestServer.start();
        // Registering under MediaStore.AUTHORITY routes the app's media queries to Album.
        Robolectric.setupContentProvider(Album.class, MediaStore.AUTHORITY);
        // drr is static and outlives each activity, so a leftover pick would change the next
        // test's count.
        PhotoHolder.drr.clear();
    }

    @After
    public void nothingPicked() {
        PhotoHolder.drr.clear();
    }

    private static ImageGridActivity openAlbum() {
        TestPicActivity albums = Robolectric.buildActivity(TestPicActivity.class).setup().get();
        GridView grid = (GridView) albums.findViewById(R.id.gridview_photo);
        // All rows share one bucket, so exactly one album is shown.
        assertEquals(1, grid.getAdapter().getCount());
        grid.performItemClick(null, 0, 0);
        // The album screen finishes itself once it has started the picture grid.
        assertTrue(albums.isFinishing());
        return Ui.follow(albums, ImageGridActivity.class);
    }

    private static void pick(ImageGridActivity pictures, int position) {
        GridView grid = (GridView) pictures.findViewById(R.id.gridview_photo2);
        // The click goes to the row's image view, which is where a pick is handled.
        grid.getAdapter().getView(position, null, grid).findViewById(R.id.image).performClick();
    }

    @Test
    public void noMoreThanTenPhotosArePicked() {
        // Ten earlier paths fill the limit before the album opens.
        for (int i = 0; i < 10; i++) {
            PhotoHolder.drr.add("/sdcard/DCIM/old" + i + ".jpg");
        }
        ImageGridActivity pictures = openAlbum();
        pick(pictures, 0);
        ShadowLooper.idleMainLooper();
        assertEquals("最多选择10张图片", ShadowToast.getTextOfLatestToast());
        // The new pick is refused, so the list still holds exactly ten paths.
        assertEquals(10, PhotoHolder.drr.size());
    }
    /** The return form's own album (TestPic_repair, ImageGrid_repair); the form opens for a received goods as in MyOrdersTest. */
    @Test
    public void aReturnRequestShowsThePhotosPickedFromTheAlbum() throws Exception {
        Intent goods = new Intent(RuntimeEnvironment.getApplication(), Return_RepairActivity.class)
                .putExtra("goods_name", "洗衣液").putExtra("Amount", "1").putExtra("price", "25").putExtra("OrderId", 1);
        ActivityController<Return_RepairActivity> screen = Robolectric.buildActivity(Return_RepairActivity.class, goods).setup();
        Return_RepairActivity form = screen.get();
        form.findViewById(R.id.btn_upload).performClick();
        form.mPhotoWindow.bt2.performClick();
        // Pausing and stopping moves the form to the background, as leaving it for the album
        // would.
        screen.pause().stop();
        TestPic_repairActivity albums = Ui.follow(form, TestPic_repairActivity.class);
        ((GridView) albums.findViewById(R.id.gridview_photo)).performItemClick(null, 0, 0);
        ImageGrid_repairActivity pictures = Ui.follow(albums, ImageGrid_repairActivity.class);
        GridView grid = (GridView) pictures.findViewById(R.id.gridview_photo2);
        grid.getAdapter().getView(0, null, grid).findViewById(R.id.image).performClick();
        // Grid positions 0 and 2 are pictures 1 and 3, because path numbering starts at 1.
        grid.getAdapter().getView(2, null, grid).findViewById(R.id.image).performClick();
        pictures.findViewById(R.id.bt).performClick();
        // The picked ones come out of the adapter's map, in no set order.
        assertEquals(new java.util.HashSet<>(java.util.Arrays.asList(Album.path(1), Album.path(3))), new java.util.HashSet<>(PhotoHolder.drr));
        // Restarting and resuming brings the form back so it can show what drr now holds.
        screen.restart().resume();
        GridView shown = (GridView) form.findViewById(R.id.com_pic);
        com.nortator.smartapartment.TestServer.waitFor(() -> {
            // Idling inside the wait lets the form's posted work run until its grid holds both
            // pictures.
            ShadowLooper.idleMainLooper();
            return shown.getAdapter().getCount() == 2;
        });
        // Destroying the form ends its lifecycle before the next test runs.
        screen.pause().stop().destroy();
    }
}
