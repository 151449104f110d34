package com.klg.jclass.util.xml;

import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;

/**
 * Resolves a system id naming the given DTD to the copy of the DTD kept
 * as a resource beside this class. Other entities resolve as usual.
 */
public class JCXMLDTDResolver implements EntityResolver {

    protected String dtdName;

    public JCXMLDTDResolver(String dtdName) {
        this.dtdName = dtdName;
    }

    public InputSource resolveEntity(String publicId, String systemId) {
        // A null return makes the parser open the system id itself. Any path or URL ending in the
        // DTD name matches.
        if (systemId == null || !systemId.endsWith(dtdName)) {
            return null;
        }
        // A name without a leading slash is looked up relative to this class's package.
        InputSource source = new InputSource(JCXMLDTDResolver.class.getResourceAsStream(dtdName));
        // Keeps the original system id, so relative references inside the DTD still resolve
        // against it.
        source.setSystemId(systemId);
        return source;
    }
}
