/*
 * Callback contract through which a smoothing/whitening editor reports slider values and the start
 * and end of an edit.
 */
package soni.funny.heart.crown.stickers.Interface;

public interface SmoothImageFragmentListener {
    public void onSmoothChanged(float smooth_value);
    public void onWhiteChanged(float white_value);
    public  void OnEditCompleted();
    public void onEditStarted();
}
