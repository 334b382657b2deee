package unnamed;

import butterknife.internal.DebouncingOnClickListener;

/**
 * The click listener the *_ViewBinding classes install: ButterKnife's debouncing listener, so a
 * double tap runs the handler once.
 */
public abstract class ViewClickListener extends DebouncingOnClickListener {
}
