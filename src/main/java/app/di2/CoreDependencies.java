package app.di2;

import contract.InformationBookView;
import org.koin.java.KoinJavaComponent;
import app.library.repository.ApiService;
import download.ResourceStore;

public class CoreDependencies {

    private final ResourceStore source;

    private final ApiService service;

    public CoreDependencies(InformationBookView module, ResourceStore source) {
        this.source = source;
        // The service is looked up by class through Koin rather than taken from the module
        // argument.
        service = (ApiService) KoinJavaComponent.inject(ApiService.class).getValue();
    }

}
