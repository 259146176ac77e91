/*
 * Groups app-wide string constants in nested interfaces, whose fields are implicitly public static
 * final.
 */
package jci.nekhop.com.jciconnect.common;

public class Constants {

    public interface BASE_URL {

        String baseUrl="https://service.example/api/v1/";
    }

    public interface KEY {

        String loginUserBasic = "KEY_USER_BASIC_DETAILS";

        String updateUser = "KEY_USER";
    }

    public interface device {

        String platForm = "android";
    }
}
