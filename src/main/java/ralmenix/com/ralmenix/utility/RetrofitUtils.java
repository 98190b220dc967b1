package ralmenix.com.ralmenix.utility;

import okhttp3.MediaType;

/**
 * Media types of the files that go up in multipart requests.
 */
public class RetrofitUtils {

    public static final MediaType MEDIA_TYPE_IMAGE_JPG = MediaType.parse("image/jpeg");
}
