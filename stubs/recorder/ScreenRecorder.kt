// Stand-in for the ad library's Adjust settings holder (not served here): the Application sets one
// on its ad config to have Adjust started; it carries no values of its own.
package recorder

class ScreenRecorder
