/*
 * One-method callback contract whose implementers do their work when refresh is called.
 */
package app.compress;

public interface ListRefresher {
	void refresh();
}
