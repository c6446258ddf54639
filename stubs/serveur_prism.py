# Stand-in for the PRISM server: answers POST /prism/mailRapportVisite with the PDF of the given
# relevé codes as {"pdf": [byte values]}; it mails nothing.
import io
import json
from http.server import BaseHTTPRequestHandler, HTTPServer

from reportlab.pdfgen.canvas import Canvas


class Serveur(BaseHTTPRequestHandler):
    def do_POST(self):
        if self.path != "/prism/mailRapportVisite":
            return self.send_error(404)
        requete = json.loads(self.rfile.read(int(self.headers["Content-Length"])))
        pdf = io.BytesIO()
        page = Canvas(pdf, pageCompression=0)
        for i, code in enumerate(requete["listeCodesReleves"]):
            page.drawString(72, 770 - 20 * i, code)
        page.save()
        self.send_response(200)
        self.end_headers()
        self.wfile.write(json.dumps({"pdf": list(pdf.getvalue())}).encode())


serveur = HTTPServer(("localhost", 8080), Serveur)
print("en écoute", flush=True)
serveur.serve_forever()
