/*
 * Static helpers that read and write small values in two private SharedPreferences files. The file
 * named by KEY_CONFIG_LOGIN holds a dialog flag and a user ID, and the file named by KEY_BMI holds
 * sex, age, height and weight. Each call opens its file anew, so this class caches nothing. Savers
 * write through an Editor with apply(). Getters return a fixed default when the key was never
 * saved.
 */
package com.almefen.transform.exame.help;

import android.content.Context;
import android.content.SharedPreferences;

import com.almefen.transform.exame.base.MyApplication;

/**
 * share   存取
 */
public class SharedPreferenceHelper {

    /**
     * 用于SharedPreferences  key
     */
    private static final String KEY_CONFIG_LOGIN = "voice_login";
    /**
     * These are the key names inside the preference files. Renaming one makes values saved under
     * the old name unreachable, and the getters then fall back to their defaults.
     */
    private static final String USER_ID = "t_id";
    private static final String KEY_BMI = "bmi";
    private static final String SEX = "sex";
    private static final String AGE = "age";
    private static final String HEIGHT = "height";
    private static final String WEIGHT = "weight";

    /**
     * 保存对话框标记
     *
     * @param context
     * @param dialog
     */
    public static void saveDialog(Context context, int dialog) {
        // Writes under the literal key "dialog" in the KEY_CONFIG_LOGIN file, which is the same
        // key getDialog reads.
        SharedPreferences sharedPreferences = context
                .getSharedPreferences(KEY_CONFIG_LOGIN, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("dialog", dialog);
        // apply() updates the in-memory values at once and writes to disk in the background, so a
        // getter called right after this sees the new value.
        editor.apply();
    }
    public static int getDialog(){
        // Unlike the other getters it takes no Context and opens the file through
        // MyApplication.getInstance(). It still reads the file saveDialog writes, since both use
        // KEY_CONFIG_LOGIN, and it returns 0 when nothing was saved.
        SharedPreferences sharedPreferences = MyApplication.getInstance()
                .getSharedPreferences(KEY_CONFIG_LOGIN, Context.MODE_PRIVATE);
        return sharedPreferences.getInt("dialog",0);
    }

    /**
     * 存入用户ID
     * @param context
     * @param t_id
     */
    public static void saveUserID(Context context, String t_id){
        SharedPreferences sharedPreferences = context
                .getSharedPreferences(KEY_CONFIG_LOGIN, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(USER_ID, t_id);
        editor.apply();
    }

    /**
     * 获取用户ID
     * @param context
     * @return  用户ID
     */
    public static String getUerID(Context context){
        SharedPreferences sharedPreferences = context
                .getSharedPreferences(KEY_CONFIG_LOGIN, Context.MODE_PRIVATE);
        // Falls back to the string "0" when no ID was stored.
        return sharedPreferences.getString(USER_ID, "0");
    }

    /**
     * 保存性别
     * @param context
     * @param sex
     */
    public static void saveSex(Context context, String sex){
        // Body data lives in a separate file named by KEY_BMI, so these keys never clash with the
        // keys in the login file.
        SharedPreferences sharedPreferences = context
                .getSharedPreferences(KEY_BMI, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(SEX, sex);
        editor.apply();
    }

    /**
     * 获取性别
     * @param context
     * @return  性别
     */
    public static String getSex(Context context){
        SharedPreferences sharedPreferences = context
                .getSharedPreferences(KEY_BMI, Context.MODE_PRIVATE);
        // The default when no sex was saved is "男".
        return sharedPreferences.getString(SEX, "男");
    }

    /**
     * 保存年龄
     * @param context
     * @param age
     */
    public static void saveAge(Context context, int age){
        SharedPreferences sharedPreferences = context
                .getSharedPreferences(KEY_BMI, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt(AGE, age);
        editor.apply();
    }

    /**
     * 获取年龄
     * @param context
     * @return  年龄
     */
    public static Integer getAge(Context context){
        SharedPreferences sharedPreferences = context
                .getSharedPreferences(KEY_BMI, Context.MODE_PRIVATE);
        // getInt returns a primitive int, which is boxed to the Integer return type; 20 is used
        // when no age was saved.
        return sharedPreferences.getInt(AGE, 20);
    }

    /**
     * 保存身高
     * @param context
     * @param height
     */
    public static void saveHeight(Context context, int height){
        SharedPreferences sharedPreferences = context
                .getSharedPreferences(KEY_BMI, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt(HEIGHT, height);
        editor.apply();
    }

    /**
     * 获取身高
     * @param context
     * @return  身高
     */
    public static Integer getHeight(Context context){
        SharedPreferences sharedPreferences = context
                .getSharedPreferences(KEY_BMI, Context.MODE_PRIVATE);
        // Falls back to 170 when no height was saved; values are stored as whole ints.
        return sharedPreferences.getInt(HEIGHT, 170);
    }

    /**
     * 保存体重
     * @param context
     * @param weight
     */
    public static void saveWeight(Context context, int weight){
        SharedPreferences sharedPreferences = context
                .getSharedPreferences(KEY_BMI, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt(WEIGHT, weight);
        editor.apply();
    }

    /**
     * 获取体重
     * @param context
     * @return  体重
     */
    public static Integer getWeight(Context context){
        SharedPreferences sharedPreferences = context
                .getSharedPreferences(KEY_BMI, Context.MODE_PRIVATE);
        // Falls back to 60 when no weight was saved.
        return sharedPreferences.getInt(WEIGHT, 60);
    }
}
