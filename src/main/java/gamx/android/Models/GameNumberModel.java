package gamx.android.Models;

/**
 * An entry of Utility.GameNumberList.
 */
public class GameNumberModel {
}
