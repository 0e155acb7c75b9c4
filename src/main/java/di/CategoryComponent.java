package di;

import library.LibraryFragment;

/**
 * Injects the library of programs and categories.
 */
public interface CategoryComponent {
    void inject(LibraryFragment libraryFragment);
}
