// Known only as an inject target of NetworkComponent (the file listing's base adapter); it declares no injected field.
package com.oblalin.aurora.globalsearchfiles;

public class FileListingBaseAdapter {
}
