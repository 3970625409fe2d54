package velvitro.reader.reader.selectedText.model.network;

/**
 * Retrofit service of the encyclopedia look-up of words a reader selects in a book, built by
 * io.ApiServiceProvider on the BASE_URL. No line of the app calls it yet: its calls come with
 * their callers.
 */
public interface ClientWikiService {
}
