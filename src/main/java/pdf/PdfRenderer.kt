package pdf

/** The opened PDF the viewer pages through, imported under this name by the new PDF viewer. */
typealias PdfRenderer = pdf.document.PdfDocument
