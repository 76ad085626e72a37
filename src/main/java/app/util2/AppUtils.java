package app.util2;

import android.content.Context;
import android.net.Uri;
import android.os.Parcel;
import android.util.Log;
import android.widget.TextView;

import app.binding.view.AppUtilsKt;

import audio2.AudioFormat2;

import com.amazonaws.regions.Region;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import com.google.gson.reflect.TypeToken;

import runtime.TypeNamer;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class AppUtils{
  
  public static void writeFlag(Parcel parcel, int billingMode, Boolean hasBilling){
    parcel.writeInt(billingMode);
    parcel.writeInt(hasBilling ? 1 : 0);
  }
  
  public static void setNumberText(TextView view, int number){
    view.setText(AppUtilsKt.formatCompactNumber(Integer.valueOf(number)));
  }

  public static void logError(Exception e, StringBuilder sb){
    String msg = e.getMessage();
    sb.append(msg);
    AppUtilsKt.logMessage(sb.toString());
  }
  
  public static boolean fileExists(String path){
    File file = new File(path);
    return file.exists();
  }

  public static float interpolate(float x, float x0, float x1, float y0){
    return (x - x0) * x1 + y0;
  }
  
  public static int hashInt(int value, int seed, int prime){
    return (Integer.hashCode(value) + seed) * prime;
  }

  /** One step of a data-class hashCode over a long: (seed + Long.hashCode(value)) * prime. */
  public static int hashLong(int seed, int prime, long value){
    return (seed + Long.hashCode(value)) * prime;
  }

  public static int hashString(int seed, int first, String str){
    int hash = seed + str.hashCode();
    return hash * first;
  }
  
  /** One step of a data-class hashCode: (seed + value.hashCode()) * first. */
  public static int hashObject(int seed, int first, Object value){
    return (seed + value.hashCode()) * first;
  }

  /**
   * Puts the room's channel under channelKey and the event name under eventKey into payload, and
   * returns a new data object for the event's fields.
   */
  public static org.json.JSONObject putRoomEvent(int roomId, org.json.JSONObject payload, String channelKey, String eventKey, String event) throws org.json.JSONException {
    payload.put(channelKey, "karaokevietnam-presence-room-" + roomId);
    payload.put(eventKey, event);
    return new org.json.JSONObject();
  }

  public static int hashBoolean(int seed, int prime, boolean booleanVal){
    return (Boolean.hashCode(booleanVal) + seed) * prime;
  }
  
  public static Region createRegion(String userId, String identityPoolId, ArrayList regions){
    Region region = Region.getRegion(userId);
    regions.add(region);
    return region;
  }
  
  public static Gson createGson(){
    return new GsonBuilder().create();
  }

  /** Shows a toast of a string resource for the given duration; a null context shows nothing. */
  public static void showToastRes(Context context, int messageRes, int duration){
    AppUtilsKt.showToastRes(context, messageRes, duration);
  }
  
  public static ClassCastException castError(Iterator toolbarIterator){
    toolbarIterator.next().getClass();
    return new ClassCastException();
  }
  
  public static <T> T fromJson(Class<T> clazz, Gson gson, String toolbar){
    return gson.fromJson(toolbar, clazz);
  }
  
  public static Object getFromEnd(ArrayList list, int exception){
    return list.get(list.size() - exception);
  }
  
  public static String concatWithChar(char prefixString, String yourPrefix, String repository){
    return new StringBuilder(yourPrefix).append(repository).append(prefixString).toString();
  }

  public static String concatWithLong(long temp, String parts, String str){
    return new StringBuilder(parts).append(temp).append(str).toString();
  }
  
  public static String concatWithContext(Context context, String result){
    return context + result;  
  }
  
  public static String appendTypeName(TypeNamer typeNamer, Class fragmentClass, StringBuilder sb) {
    sb.append(typeNamer.nameOf(fragmentClass));
    return sb.toString();
  }

  public static String toJson(Integer id){
    return new GsonBuilder().create().toJson(id);
  }
  
  public static String concatObject(Object oldImagePath, String newImage){
    return new StringBuilder(newImage).append(oldImagePath).toString();
  }
  
  public static String concatUri(String oldImagePath, Uri newImage){
    return new StringBuilder(oldImagePath).append(newImage).toString();
  }
  
  public static String concatStrings4(String string, String string2, String string3, String string4){
    return new StringBuilder(string).append(string2).append(string3).append(string4).toString();
  }
  
  public static String concatStrings5(String string, String string2, String string3, String newText, String context){
    return new StringBuilder(string).append(string2).append(string3).append(newText).append(context).toString();
  }

  /** Ends a data-class toString: appends the last value and the closing character. */
  public static String appendClosing(StringBuilder builder, Object value, char closing){
    return builder.append(value).append(closing).toString();
  }

  public static String appendLongAndChar(StringBuilder builder, long lessonId, char mime){
    builder.append(lessonId);
    builder.append(mime);
    return builder.toString();
  }
  
  public static String concatBuilder(StringBuilder builder, String newImage){
    return new StringBuilder(newImage).append(builder).toString();
  }
  
  public static String appendFileName(StringBuilder builder, String entry, String exerciseKey, AudioFormat2 format){
    builder.append(entry);
    builder.append(exerciseKey);
    String extension = format.getExtension();
    builder.append(extension);
      return builder.toString();
  }

  public static String appendListAndChar(StringBuilder builder, List documentFields, char lastletter){
    builder.append(documentFields);
    builder.append(lastletter);
    return builder.toString();
  }
  
  public static StringBuilder newBuilder(int current, String savedImagePath, String oldImagePath){
    return new StringBuilder(savedImagePath).append(current).append(oldImagePath);
  }

  public static Iterator writeListHeader(Parcel parcel, int categoryId, ArrayList sizeList){
    parcel.writeInt(categoryId);
    parcel.writeInt(sizeList.size());
    return sizeList.iterator();
  }

  public static void logWarning(int newVisible, String oldText, String oldImagePath){
    Log.w(oldImagePath, new StringBuilder(oldText).append(newVisible).toString());
  }
  
  public static void logAppended(int newVisible, StringBuilder sb){
    sb.append(newVisible);
    AppUtilsKt.logMessage(sb.toString());
  }

  /** A builder that holds the prefix, then the index, then the separator, for a caller to append the rest. */
  public static StringBuilder buildWithIndex(int index, String prefix, String separator){
    return new StringBuilder(prefix).append(index).append(separator);
  }
  /** One step of a data-class hashCode over a boolean: (seed + Boolean.hashCode(value)) * prime. */
  public static int addBooleanHash(int seed, int prime, boolean value){
    return hashBoolean(seed, prime, value);
  }

  /** Same as hashBoolean, under the name the state classes call. */
  public static int hashWithBoolean(int seed, int prime, boolean value){
    return hashBoolean(seed, prime, value);
  }

  /** One step of a data-class hashCode over an int: (seed + Integer.hashCode(value)) * prime. */
  public static int addIntHash(int value, int seed, int prime){
    return hashInt(value, seed, prime);
  }

  /** Same as hashInt, under the name the state classes call. */
  public static int hashWithInt(int value, int seed, int prime){
    return hashInt(value, seed, prime);
  }

  /** One step of a data-class hashCode over a String: (seed + str.hashCode()) * prime. */
  public static int hashWith(int seed, int prime, String str){
    return hashString(seed, prime, str);
  }

  /** Same as hashString, under the name the state classes call. */
  public static int hashWithString(int seed, int prime, String str){
    return hashString(seed, prime, str);
  }

  /** Ends a data-class toString with a list value and the closing character. */
  public static String appendAndClose(StringBuilder builder, List values, char closing){
    return appendListAndChar(builder, values, closing);
  }

  /** Ends a data-class toString with a list value and the closing character. */
  public static String finishString(StringBuilder builder, List values, char closing){
    return appendListAndChar(builder, values, closing);
  }

  /** Ends a data-class toString with a list value and the closing character. */
  public static String finishWithValue(StringBuilder builder, List values, char closing){
    return appendListAndChar(builder, values, closing);
  }

  /** Ends a data-class toString with a long value and the closing character. */
  public static String finishWithLong(StringBuilder builder, long value, char closing){
    return appendLongAndChar(builder, value, closing);
  }

  /** Ends a data-class toString with a long value and the closing character. */
  public static String appendLongChar(StringBuilder builder, long value, char closing){
    return appendLongAndChar(builder, value, closing);
  }

  /**
   * The stored form of a chosen effect: its radio button id as JSON, the form RoomEffectFragment
   * reads back from "room_effect".
   */
  public static String effectName(int buttonId){
    return toJson(buttonId);
  }

  public static void logMessage(String message){
    AppUtilsKt.logMessage(message);
  }

  /** A builder that holds the five parts in order, for a caller to append the rest. */
  public static StringBuilder builderOf(String first, String second, String third, String fourth, String fifth){
    return new StringBuilder(first).append(second).append(third).append(fourth).append(fifth);
  }
}
