package contract;

/**
 * The screen that shows one record's information (LibraryInformationBookActivity); it hands
 * itself to CoreDependencies with the download store it reads from.
 */
public interface InformationBookView {
}
